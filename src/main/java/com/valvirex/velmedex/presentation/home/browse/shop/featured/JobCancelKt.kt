/*
 * Cancels a job only if it exists and is still active; a null or completed job is ignored.
 */
package com.valvirex.velmedex.presentation.home.browse.shop.featured

import kotlinx.coroutines.Job

fun cancelIfActive(job: Job?) {
    if(job != null && job.isActive) {
        job.cancel()
    }
}
