package com.selneza.calender

/** A job that other jobs hang under. */
interface ParentJob
