/*
 * Carries one integer flag, isWllPeper, which is zero unless given.
 */
package com.dalvetro.nebulabuds.bean

data class EventWallPaperBean  (
    val isWllPeper: Int = 0
)
