/*
 * Empty class with no fields or methods and no behavior of its own.
 */
package com.green.boost;

public class DataBindingTriggerClass {
}
