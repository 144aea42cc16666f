/*
 * Empty class with no fields or methods.
 */
package com.calnotec.fzonline.bean;

public class TitleBean {
}
