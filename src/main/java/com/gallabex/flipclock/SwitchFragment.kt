package com.gallabex.flipclock

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Bundle keys, file-private so other fragments may declare the same names.
 */
private const val ARG_PARAM2 = "param2"
