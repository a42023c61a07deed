package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

// Plain stand-in for Glide's experiments under the shrunk build's name: a maps each experiment
// class to itself when it is on.
public final class k_2 {

    public final Map a = new HashMap();
}
