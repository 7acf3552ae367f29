package com.quaravio.canhbaochitieu.datasource.dto;

/**
 * One backend API that KPI tracking can be filtered by. status 1 marks an API in use; choosed is
 * the local selection flag of the picker list.
 */
public class ApiDetailDTO {

    private int id;
    private String description;
    private int status;
    private boolean choosed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
