/*
 * Contract for implementers that hand out an AppCompatActivity on request.
 */
package com.dratera.common.base.eventbus;

import androidx.appcompat.app.AppCompatActivity;

public interface IEventBus {

    AppCompatActivity getCurrentActivity();

}
