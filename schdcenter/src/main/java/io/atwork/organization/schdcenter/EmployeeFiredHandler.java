/*
 * Handles the task raised when a user is removed from a tenant. It builds one notice message per
 * contact, sent from the removed user and asking that contact to refresh contacts. It stores all
 * these messages as offline messages in one call. It then returns one post task per message, so
 * storing always finishes before any post task exists.
 */
package io.atwork.organization.schdcenter;

import io.atworkplatform.msgcenter.api.Message;
import io.atworkplatform.msgcenter.api.MessageService;
import io.atworkplatform.msgcenter.api.MessageStoreRequest;
import io.atworkplatform.schdcenter.api.Task;
import io.atworkplatform.schdcenter.spi.TaskStream;
import io.atworkplatform.schdcenter.spi.TypedTaskHandler;
import io.atworkplatform.usercenter.schdcenter.PostTask;

import java.util.LinkedList;
import java.util.List;
import java.util.stream.Collectors;

import org.dayatang.utils.Assert;

public class EmployeeFiredHandler extends TypedTaskHandler<EmployeeFiredTask> {

    private static final String REFRESH_CONTACT = "refresh_contact";
    private MessageService messageService;

    public EmployeeFiredHandler(MessageService messageService) {
        // Checked here so that a handler without a message service fails when it is built, not on
        // its first task.
        Assert.notNull(messageService, "messageService must not be null.");
        this.messageService = messageService;
    }

    @Override
    protected TaskStream doHandle(EmployeeFiredTask task) {
        List<Message> messages = task.contacts().stream().map(it ->
                Message.noticeType()
                        .from(task.removeUser())
                        .to(it)
                        .body("type", "p2p")
                        .body("operation", REFRESH_CONTACT)
                        .build()
        ).collect(Collectors.toList());
        // If the store call throws, doHandle exits before building post tasks, so no post is
        // returned.
        storeOfflineMessage(task.tenantId(), messages);

        // Each message gets its own post task, whose clientIds holds only that message's
        // recipient; for example, contacts [a, b] give two tasks, one for client a and one for
        // client b.
        List<Task> tasks = messages.stream().map(it ->
                PostTask.newBuilder()
                        .tenantId(task.tenantId())
                        .clientIds(new String[]{it.to()})
                        .message(it)
                        .build()
        ).collect(Collectors.toList());
        return TaskStream.of(tasks);
    }


    private void storeOfflineMessage(String tenantId, List<Message> messages) {
        List<MessageStoreRequest> offlineRequests = messages.stream().map(it ->
                MessageStoreRequest.offlineType()
                .tenantId(tenantId)
                .owner(it.to())
                .message(it)
                .build()
        ).collect(Collectors.toList());
        // The whole batch goes in one store call, with each request owned by its message's
        // recipient.
        messageService.store(new LinkedList<>(offlineRequests));
    }
}
