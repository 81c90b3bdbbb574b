/*
 * A Robolectric test of chat-room delivery through RongIMClient. A second client from IMServer
 * joins a room, the main client connects and joins the same room, and a GiftMessage sent by the
 * main client must reach the second client's listener as a separate object with the same extra,
 * message text and sender details. A message of a type that was never registered must still arrive
 * as a second delivery, but not as that class. Before each test, setUp calls IMServer.reset() and
 * registers GiftMessage.
 */
package com.evvolor.musen.radiolive.im.message.MsgModel

import android.app.Application
import android.net.Uri
import android.os.Parcel
import io.rong.imlib.IMServer
import io.rong.imlib.MessageTag
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomDeliveryTest {
    /** A type nobody registers. */
    @MessageTag("test:NotRegisteredMsg")
    class NotRegisteredMessage : MessageContent() {
        /**
         * Encodes to an empty JSON object and writes nothing to a parcel, so it carries no data.
         */
        override fun encode() = "{}".toByteArray()
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {}
    }

    /**
     * Shared join callback; any join error fails the test by throwing.
     */
    private val joined = object : RongIMClient.OperationCallback() {
        override fun onSuccess() {}
        override fun onError(errorCode: RongIMClient.ErrorCode) = throw AssertionError(errorCode.name)
    }

    @Before
    fun setUp() {
        IMServer.reset()
        // Only GiftMessage is registered, which the second send depends on.
        RongIMClient.registerMessageType(GiftMessage::class.java)
    }

    @Test
    fun anotherMemberReceivesADecodedCopyWithTheSender() {
        val received = mutableListOf<Message>()
        // The listener records every message and returns false; the !! asserts that connectClient
        // gave a client.
        val bob = IMServer.connectClient(IMServer.issueToken("2", "Bob", null)) { message, _ -> received.add(message); false }!!
        bob.joinChatRoom("room1", -1, joined)
        RongIMClient.connect(IMServer.issueToken("1", "Ann", null), object : RongIMClient.ConnectCallback() {
            override fun onTokenIncorrect() = throw AssertionError()
            override fun onSuccess(userId: String) {}
            override fun onError(errorCode: RongIMClient.ErrorCode) = throw AssertionError(errorCode.name)
        })
        RongIMClient.getInstance().joinChatRoom("room1", -1, joined)

        val gift = GiftMessage("""{"name":"玫瑰","count":2}""", "Ann赠送了一个玫瑰")
        gift.userInfo = UserInfo("1", "Ann", Uri.parse("http://img.example/ann.png"))
        // Set in onSuccess; the assert that follows needs sending to complete before sendMessage
        // returns.
        var sentId: Int? = null
        RongIMClient.getInstance().sendMessage(Message.obtain("room1", Conversation.ConversationType.CHATROOM, gift), null, null,
            object : RongIMClient.SendMessageCallback() {
                override fun onSuccess(messageId: Int) { sentId = messageId }
                override fun onError(messageId: Int, errorCode: RongIMClient.ErrorCode) = throw AssertionError(errorCode.name)
            }, null)

        assertTrue(sentId != null)
        // single() also checks that exactly one delivery has arrived so far.
        val copy = received.single().content as GiftMessage
        // The receiver gets its own object, not the sender's instance.
        assertNotSame(gift, copy)
        assertEquals(Conversation.ConversationType.CHATROOM, received.single().conversationType)
        assertEquals(gift.extra, copy.extra)
        assertEquals(gift.message, copy.message)
        assertEquals(listOf("1", "Ann", "http://img.example/ann.png"),
            listOf(copy.userInfo.userId, copy.userInfo.name, copy.userInfo.portraitUri.toString()))

        // All callbacks are null here; size 2 below shows the unregistered type was still
        // delivered.
        RongIMClient.getInstance().sendMessage(
            Message.obtain("room1", Conversation.ConversationType.CHATROOM, NotRegisteredMessage()), null, null, null, null)
        assertEquals(2, received.size)
        // That delivery's content is of some class other than NotRegisteredMessage.
        assertFalse(received.last().content is NotRegisteredMessage)
    }
}
