/*
 * Awaits repository.fetch() and then runs cleanup, whether fetch returns or throws.
 */
package com.selneza.calender

suspend fun trackedBlockCoroutine(repository: HolidayRepository, cleanup: () -> Unit) {
    try {
        repository.fetch()
    } finally {
        cleanup()
    }
}

