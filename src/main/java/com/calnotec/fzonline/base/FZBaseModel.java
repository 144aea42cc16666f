/*
 * Empty marker type that presenters return from getModel as their data layer.
 */
package com.calnotec.fzonline.base;

public interface FZBaseModel {
}
