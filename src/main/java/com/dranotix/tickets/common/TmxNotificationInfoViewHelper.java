package com.dranotix.tickets.common;

class TmxNotificationInfoViewHelper {

    private static final String HYPER_LINK_PREFIX  = "href='";
    private static final String HYPER_LINK_SUFFIX  = "'>";
    private static final String LINK_TAG_START     = "<a href";
    private static final String LINK_TAG_END       = "</a>";

    public TmxNotificationInfoViewHelper() {
    }

    /**
     * Returns the text between the first "'>" and the first "</a>" with "_" appended, or "" when
     * either marker is missing or out of order.
     */
    public String getMessageLink(final String message) {
        if (message != null && !message.isEmpty()) {
            int beginIndex = message.indexOf(HYPER_LINK_SUFFIX) + HYPER_LINK_SUFFIX.length();
            int endIndex = message.indexOf(LINK_TAG_END);

            // When "'>" is absent, indexOf gives -1 and beginIndex becomes 1, so this bound
            // rejects it; it also rejects a "'>" at index 0 or 1.
            if (beginIndex > HYPER_LINK_SUFFIX.length() + 1 && endIndex != -1 && endIndex > beginIndex) {
                return message.substring(beginIndex, endIndex).concat("_");
            }
        }

        return "";
    }

    /**
     * Returns the text between the first "href='" and the first "'>", or "" when that pair is
     * missing or out of order.
     */
    public String getUrlFromDynamicString(final String message) {
        if (message != null && !message.isEmpty()) {
            int beginIndex = message.indexOf(HYPER_LINK_PREFIX) + HYPER_LINK_PREFIX.length();
            int endIndex = message.indexOf(HYPER_LINK_SUFFIX);

            // A missing "href='" makes beginIndex 5, one below this bound, so that case returns
            // "".
            if (beginIndex > HYPER_LINK_PREFIX.length() - 1 && endIndex != -1 && endIndex > beginIndex) {
                return message.substring(beginIndex, endIndex);
            }
        }

        return "";
    }

    /**
     * Returns the message with its first Html link replaced by the given text.
     * If there is no link in the message, the original message is returned.
     * One character following the closing link tag, if any, is dropped as well.
     * @param message input message sent from notification info view model
     * @param bodyTextWithOutHtml the text that takes the place of the link.
     * @return the message after replacing the html segments of the message
     */
    public String removeHtmlFromDynamicString(final String message, final String bodyTextWithOutHtml) {
        String updatedMessage = message;

        if(updatedMessage != null && !updatedMessage.isEmpty() &&
                bodyTextWithOutHtml != null && !bodyTextWithOutHtml.isEmpty()) {
            int beginIndex = updatedMessage.indexOf(LINK_TAG_START);
            // A missing "</a>" gives -1 + 4 = 3, which the next check rejects.
            int endIndex = updatedMessage.indexOf(LINK_TAG_END) + LINK_TAG_END.length();

            if (beginIndex != -1 && endIndex > LINK_TAG_END.length() + 1 && endIndex > beginIndex) {
                updatedMessage = updatedMessage.substring(0, beginIndex) + bodyTextWithOutHtml + updatedMessage
                        .substring(Math.min(endIndex + HYPER_LINK_SUFFIX.length() - 1, updatedMessage.length()));
                return updatedMessage;
            }
        }

        return updatedMessage;
    }

}
