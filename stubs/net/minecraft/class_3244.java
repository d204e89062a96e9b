// Stand-in for a player's network connection: keeps each packet delivered to the player.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3244 {
	public final List<class_2673> received = new ArrayList<>();

	public void method_14364(class_2673 packet) {
		received.add(packet);
	}
}
