package com.pelrara.view;

/**
 * Receives the letter touched on LetterSeekSideBar.
 */
public interface OnLetterChangedListener {

    void onLetterChanged(String letter);
}
