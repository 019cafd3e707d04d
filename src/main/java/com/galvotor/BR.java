/*
 * Integer ids for bindable names; each value is its name's index in DataBinderMapper's lookup
 * array.
 */
package com.galvotor;

public class BR {
        public static final int _all = 0;
        public static final int fragment = 1;
        public static final int item = 2;
        public static final int theme = 3;
        public static final int themeSettings = 4;
        public static final int viewModel = 5;
}
