/*
 * Signals rejected cloud VM SSH key responses or non-cloud-vm host ids.
 */
package ai.mainfunc.terminal.data.draberel

import java.io.IOException

/**
 * Being an IOException, generic IOException handlers also catch it.
 */
class DrabeRelApiException(message: String) : IOException(message)
