package com.selneza.calender

/** Told when a job completes. */
interface CompletionHandler
