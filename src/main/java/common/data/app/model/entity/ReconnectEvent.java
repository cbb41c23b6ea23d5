package common.data.app.model.entity;

/**
 * IM 重新连上后发出的事件（EventBus）
 */
public class ReconnectEvent {
}
