/* Stand-in for the host platform's AsyncClient (see README, "Stand-ins"). */
package com.zalmevel.common.async.producer.client;

import com.zalmevel.common.async.bean.AsyncBean;
import org.springframework.stereotype.Component;

import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

@Component
public class AsyncClient {
    private final Map<String, Queue<Object>> queues = new ConcurrentHashMap<>();

    public void send(AsyncBean<?> asyncBean) {
        queues.computeIfAbsent(asyncBean.getQueue(), key -> new ConcurrentLinkedQueue<>()).add(asyncBean.getMessage());
    }

    public Queue<Object> getQueue(String queue) {
        return queues.computeIfAbsent(queue, key -> new ConcurrentLinkedQueue<>());
    }
}
