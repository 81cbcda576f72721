package com.melnelin.skin.xlskin.fragment;

/**
 * Listener type of a visibility watcher; MakeupBottomVisibilityListener implements it.
 */
class VisibilityWatcher {

    /**
     * It has a single method, so an anonymous class or lambda can implement it.
     */
    interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean isInit);
    }
}
