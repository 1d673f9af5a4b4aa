// Stand-in for Minecraft's ClientPlayerEntity (class_746): keeps what was shown on its action bar.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 {
    public final List<class_2561> actionBar = new ArrayList<>();

    public void method_7353(class_2561 message, boolean overlay) {
        // Non-overlay messages are dropped here; Minecraft shows them in chat.
        if (overlay) {
            actionBar.add(message);
        }
    }
}
