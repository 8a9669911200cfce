// Stand-in for Minecraft's RegistryByteBuf: values written in order and read back in order.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_9129 {
    final Queue<Object> values = new ArrayDeque<>();
}
