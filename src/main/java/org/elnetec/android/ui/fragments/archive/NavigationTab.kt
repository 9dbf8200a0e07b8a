/*
 * Immutable value holding one navigation tab's title, id, position and deep link.
 */
package org.elnetec.android.ui.fragments.archive

data class NavigationTab(val title: String, val id: Int, val position: Int, val deepLink:String)
