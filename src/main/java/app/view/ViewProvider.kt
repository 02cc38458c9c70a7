/*
 * Defines a single-method contract for any object that can supply an Android View.
 */
package app.view

import android.view.View

interface ViewProvider {
    fun getView(): View
}
