package com.miletro.miletro.util;

/**
 * Lets a back handler take the back press before the screen's own handling. Nothing in the app
 * registers one, so the screens fall through to their own back handling.
 */
public class BackPressManager {

    private static final BackPressManager INSTANCE = new BackPressManager();
    private Runnable backHandler;

    private BackPressManager() {
    }

    public static BackPressManager getInstance() {
        return INSTANCE;
    }

    /**
     * True while a back handler is registered.
     */
    public boolean isBackHandled() {
        return backHandler != null;
    }

    /**
     * Runs the registered back handler.
     */
    public void handleBack() {
        if (backHandler != null) {
            backHandler.run();
        }
    }
}
