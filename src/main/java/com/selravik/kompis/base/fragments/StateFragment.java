package com.selravik.kompis.base.fragments;

/**
 * A fragment with navigation state of its own, such as a stack of child screens, which Back
 * unwinds before its host does.
 */
public interface StateFragment {

    /**
     * Steps back one state, when the fragment has one.
     *
     * @return true when a state was left, so the host must not handle Back itself
     */
    boolean hasState();
}
