/*
 * Holds one page reference for ExitAdDialog's CloseListener; the reference is final and set once
 * at construction.
 */
package app.ui.base;

import android.app.Activity;

import ad.dialog.ExitAdDialog;

/**
 * Carries the page that the exit dialog finishes when the user confirms leaving.
 */
public class ActivityHolder implements ExitAdDialog.CloseListener {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
