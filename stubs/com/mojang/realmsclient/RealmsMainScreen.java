// Stand-in for the host (com.mojang.realmsclient), written for this project.
package com.mojang.realmsclient;

public class RealmsMainScreen {
}
