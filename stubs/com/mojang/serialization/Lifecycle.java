// Stand-in for the host (com.mojang.serialization), written for this project.
package com.mojang.serialization;

public class Lifecycle {
}
