package com.dordador.photoframes.creative;

/**
 * Calls invalidate on the AnimatedAppView it holds, asking that view to redraw.
 */
class InvalidateRunnable implements Runnable {
    final AnimatedAppView view;

    InvalidateRunnable(AnimatedAppView view) {
        this.view = view;
    }

    public void run() {
        view.invalidate();
    }
}
