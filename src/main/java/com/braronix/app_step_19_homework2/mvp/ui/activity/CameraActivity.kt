/*
 * Declares one private Long constant, visible only inside this file.
 */
package com.braronix.app_step_19_homework2.mvp.ui.activity

private const val IMMERSIVE_FLAG_TIMEOUT = 500L
