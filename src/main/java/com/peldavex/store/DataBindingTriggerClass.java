/*
 * Empty class with no fields, methods or behaviour.
 */
package com.peldavex.store;

public class DataBindingTriggerClass {
}
