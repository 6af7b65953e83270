/*
 * Declares storage operations on task rabbit records keyed by store id, with the lookup returned
 * as LiveData for observers.
 */
package com.selravik.kompis.taskrabbit.db.dao;

import androidx.lifecycle.LiveData;

import com.selravik.kompis.taskrabbit.db.entity.TaskRabbitEntity;

public abstract class TaskRabbitDao {

  public abstract void insertTaskRabbit(final TaskRabbitEntity taskRabbit);

  public abstract void deleteTaskRabbit(final String storeId);

  public abstract LiveData<TaskRabbitEntity> getTaskRabbit(final String storeId);

}
