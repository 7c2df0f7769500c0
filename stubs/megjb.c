/* Stand-in for the China Mobile game billing SDK's native library megjb: empty, so that it loads. */
