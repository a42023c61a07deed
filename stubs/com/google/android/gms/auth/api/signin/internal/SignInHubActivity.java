package com.google.android.gms.auth.api.signin.internal;

import androidx.fragment.app.FragmentActivity;

// Stands in for Play services' Google sign-in hub activity (the sign-in library is not on the
// class path); the app never starts it.
public class SignInHubActivity extends FragmentActivity {
}
