package kotlin.g

annotation class vg
