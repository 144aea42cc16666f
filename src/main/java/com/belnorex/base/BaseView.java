package com.belnorex.base;

/**
 * Marker for the views (activities and fragments) that presenters are attached to.
 */
public interface BaseView {
}
