package com.salesforce.marketingcloud.storage;

import com.salesforce.marketingcloud.messages.iam.InAppMessage;
import com.salesforce.marketingcloud.util.Crypto;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Interface for InAppMessage storage.
 */
public interface InAppMessageStorage {

   /**
    * State values for setStatus. StateDef is kept only in source and lists no values, so the
    * compiler accepts any int.
    */
   int MODE_ONE = 1;
   /**
    * Callers must pass one of these two constants themselves; nothing here rejects any other
    * value.
    */
   int MODE_TWO = 2;

   /**
    * Possible states of an in-app message.
    */
   @Retention(RetentionPolicy.SOURCE) @interface StateDef {
   }

   /**
    * Inserts an {@link InAppMessage}'s serialized message into storage.
    *
    * @param messages the message to insert
    * @param crypto {@link Crypto}to encrypt the message json.
    * @return the insert result
    */
   int insert(InAppMessage messages, Crypto crypto) throws JSONException;

   /**
    * Delete a list of in-app message ids.
    *
    * @param ids the list of in-app message ids to delete.
    * @return number of deleted messages
    */
   int deleteByIds(Collection<String> ids);

   /**
    * Lookup a message for a given id.
    *
    * @param messageId The message id.
    * @param crypto {@link Crypto}to decrypt the message json.
    * @return The in-app message or null.
    */
   InAppMessage getMessageById(String messageId, Crypto crypto);

   /**
    * Lookup an in-app message for a given list of ids.
    *
    * @param messageIds List of message ids.
    * @param crypto {@link Crypto}to decrypt the message json.
    * @return The in-app message or null
    */
   InAppMessage getMessagesByIds(Collection<String> messageIds, Crypto crypto);

   /**
    * Updates the stored message with the provided message.
    *
    * @param message The message to update.
    */
   void update(InAppMessage message);

   /**
    * Sets the {@code state} for the message matching the provided {@code id}
    *
    * @param id The id to update.
    * @param state The mode to set. {@link #MODE_ONE} or {@link #MODE_TWO}
    */
   void setStatus(String id, @StateDef int state);

   /**
    * Returns a JSONArray of all in-app messages.
    *
    * @param crypto {@link Crypto} to decrypt message json.
    * @return A JSONArray of messages.
    */
   JSONArray getMessagesAsJson(Crypto crypto);

   /**
    * Returns a list of all in-app message ids currently in storage.
    *
    * @param crypto {@link Crypto} to decrypt message json.
    * @return List of message ids
    */
   List<String> getMessageIds(Crypto crypto);
}
