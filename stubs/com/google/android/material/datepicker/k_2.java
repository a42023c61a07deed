package com.google.android.material.datepicker;

// Plain stand-in for a MaterialDatePicker internal under the shrunk build's name, reached only by
// ClickDispatcher's date-picker branch, which calls i0.
public class k_2 {

    public k_2() {
    }

    public void i0() {
    }
}
