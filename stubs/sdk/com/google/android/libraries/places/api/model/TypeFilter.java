// Stand-in for the Google Places place-type filter.
package com.google.android.libraries.places.api.model;

public enum TypeFilter {
    ADDRESS
}
