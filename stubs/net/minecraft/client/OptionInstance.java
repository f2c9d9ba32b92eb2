// Stand-in for the host (net.minecraft.client), written for this project.
package net.minecraft.client;

public class OptionInstance<T> {
    T value;
    public OptionInstance(T value) { this.value = value; }
    public T m_231551_() { return value; }
    public void m_231514_(T value) { this.value = value; }
}
