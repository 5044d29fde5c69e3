package ai.mainfunc.terminal

import android.content.Context

/**
 * Stand-in for the Play billing client App holds as billingClient: Play billing is not rebuilt,
 * so nothing here is ever purchased and no purchase is reported.
 */
class BillingRepository(@Suppress("UNUSED_PARAMETER") context: Context)
