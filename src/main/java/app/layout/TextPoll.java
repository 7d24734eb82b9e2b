/*
 * Poll made of a question Text and an ordered list of options, compared and hashed over both.
 */
package app.layout;

import java.util.ArrayList;

public final class TextPoll {
	public final Text question;
	public final ArrayList options;
	
	public TextPoll(final Text question, final ArrayList options) {
		super();
		this.question = question;
		this.options = options;
	}
	
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof TextPoll) {
			TextPoll textPoll = (TextPoll)other;
			if(question.equals(textPoll.question)) {
				// ArrayList equality is element by element in order, so reordering the options
				// makes two polls unequal.
				result = options.equals(textPoll.options);
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	public final int hashCode() {
		// An empty options list hashes to 1, giving 1 + 31 * the question hash.
		return options.hashCode() + (question.hashCode() * 31);
	}
	
	public final String toString() {
		return "TextPoll(question=" + question + ", options=" + options + ")";
	}
}
