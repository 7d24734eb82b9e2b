/*
 * Masks email addresses and member IDs, keeping a few end characters and putting asterisks in the
 * middle; malformed emails return an empty string.
 */
package com.dranotix.tickets.util

object MaskUtil {
    fun maskEmailAddress(email: String): String {
        val parts = email.split("@")
        // Exactly one '@' is needed; "a@b@c" splits into three parts and is rejected.
        if (parts.size != 2) {
            return ""
        }
        val (firstPart, lastPart) = parts

        if (firstPart.isEmpty() || lastPart.isEmpty()) {
            return ""
        }

        if (firstPart.length < 2) {
            return "*@$lastPart"
        }

        // Two to five characters keep first and last, e.g. "john" gives "j***n".
        if (firstPart.length < 6) {
            return "${firstPart.first()}***${firstPart.last()}@$lastPart"
        }

        // Six or more keep three at each end: "abcdefgh" gives "abc***fgh".
        val start = firstPart.substring(0, 3)
        val end = firstPart.substring(firstPart.length - 3)

        return "$start***$end@$lastPart"
    }

    fun maskMemberId(memberId: String): String {
        var newString = memberId

        // Under two characters always yields the fixed "****1".
        if (memberId.length < 2) {
            newString = "****1"
        } else if (memberId.length <= 4){
            val end = memberId.substring(memberId.length - 2)
            newString = "****$end"
        } else if (memberId.length < 8) {
            val end = memberId.substring(memberId.length - 4)
            newString = "****$end"
        } else newString = if (memberId.contains('.')) {
            val index = memberId.indexOf('.')
            if (index != -1){
                newString = newString.replaceRange(0, index, "****")
            }

            val lastIndex = newString.lastIndexOf('.')
            if (lastIndex != -1){
                newString = newString.replaceRange(lastIndex+1, newString.length, "****")
            }
            newString
        } else {
            // Otherwise keep four at each end: "12345678" gives "1234****5678".
            val start = memberId.substring(0, 4)
            val end = memberId.substring(memberId.length - 4)
            "$start****$end"
        }

        return newString
    }
}
