// Stand-in for Google User Messaging Platform (consent): not the vendor's code; written from this project's calls.
package com.google.android.ump;

public class FormError {
}
