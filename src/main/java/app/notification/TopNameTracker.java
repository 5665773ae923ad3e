/*
 * A lazily created singleton whose two public lists are filled by other code. remove drops only
 * the first equal name and leaves the list unchanged when none matches.
 */
package app.notification;

import android.app.Activity;

import java.util.ArrayList;

/**
 * The pages open now, and the names of the dialogs and ads on screen.
 */
public class TopNameTracker {
    public static TopNameTracker instance;
    public ArrayList<Activity> activities = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();

    public static synchronized TopNameTracker getInstance() {
        if (instance == null) {
            instance = new TopNameTracker();
        }
        return instance;
    }

    public void remove(String name) {
        names.remove(name);
    }
}
