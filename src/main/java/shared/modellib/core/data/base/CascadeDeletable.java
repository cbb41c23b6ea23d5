/*
 * Contract for stored models that delete their child objects along with themselves.
 */
package shared.modellib.core.data.base;

/**
 * 存储的模型删除时连同它的子对象一起删除
 */
public interface CascadeDeletable {

    void deleteCascade();
}
