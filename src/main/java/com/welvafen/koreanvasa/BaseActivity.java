/*
 * Shared AppCompatActivity parent of the login, splash and dashboard activities; it adds no
 * behaviour of its own.
 */
package com.welvafen.koreanvasa;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
