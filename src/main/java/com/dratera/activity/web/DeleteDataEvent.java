/*
 * An empty class with no fields or methods, so only its type can be used.
 */
package com.dratera.activity.web;

public class DeleteDataEvent {
}
