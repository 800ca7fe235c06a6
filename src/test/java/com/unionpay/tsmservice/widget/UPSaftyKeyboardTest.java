/*
 * Checks that the keyboard's show, editor and hide calls reach their listeners. The events are
 * queued on the main looper and arrive only when run idles it, both with and without listeners
 * set.
 */
package com.unionpay.tsmservice.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UPSaftyKeyboardTest {

    /**
     * The three calls only queue messages; idle() then delivers them in the order they were sent.
     */
    private static void run(UPSaftyKeyboard keyboard) {
        keyboard.show();
        keyboard.setEditor(2);
        keyboard.hide();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenersHearShowEditorAndHide() {
        UPSaftyKeyboard keyboard = new UPSaftyKeyboard();
        List<String> events = new ArrayList<>();
        // Each listener records the keyboard's state at the moment it is called.
        keyboard.setOnShowListener(() -> events.add("show " + keyboard.isShowing()));
        keyboard.setOnEditorChangeListener(index -> events.add("editor " + index + " " + keyboard.editorIndex));
        keyboard.setOnHideListener(() -> events.add("hide " + keyboard.isShowing()));

        run(keyboard);

        // "hide true" means the showing mark is still set while the hide listener runs; it is
        // cleared only afterwards, as the next assertion checks.
        assertEquals(List.of("show true", "editor 2 2", "hide true"), events);
        assertFalse(keyboard.isShowing());
    }

    @Test
    public void withoutListenersEventsPassQuietly() {
        UPSaftyKeyboard keyboard = new UPSaftyKeyboard();
        run(keyboard);

        // With no editor listener set, editorIndex is expected to stay at 0, and no event may
        // throw.
        assertEquals(0, keyboard.editorIndex);
        assertFalse(keyboard.isShowing());
    }
}
