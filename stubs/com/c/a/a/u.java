package com.c.a.a;

import com.github.amlcurran.showcaseview.ShowcaseView;

/**
 * Facade: the obfuscated name of ShowcaseView 5.4.3 {@code ShowcaseView}. Hands each call on to the
 * real view that {@link z#a()} built.
 */
public class u {
    /** The view built last, for {@code com.c.a.a.a.c.a(target, animate)}. */
    public static u last;

    public final ShowcaseView view;

    u(ShowcaseView view) {
        this.view = view;
    }

    public void setButtonText(CharSequence text) {
        view.setButtonText(text);
    }

    public void setContentTitle(CharSequence title) {
        view.setContentTitle(title);
    }

    public void setContentText(CharSequence text) {
        view.setContentText(text);
    }

    public void hide() {
        view.hide();
    }

    /** showButton() (guess: called after the "done" button text is set) */
    public void c() {
        view.showButton();
    }
}
