/*
 * Maps channels between ChannelDTO and ChannelEntity and records which channel is the default.
 * Going in, the list form compares each channel's id with defaultChannel's id and stores the
 * outcome as the entity's defaultChannel flag. Coming out, that flag is copied to the DTO's
 * default field. Null single items map to null, and null or empty lists map to an empty list.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.ChannelDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;

import java.util.ArrayList;
import java.util.List;

public class ChannelModelMapper {

    public ChannelEntity transform(ChannelDTO channelDTO, boolean isDefault) {
        if (channelDTO == null) {
            return null;
        }
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.setKey(channelDTO.getKey());
        channelEntity.setName(channelDTO.getName());
        channelEntity.setId(channelDTO.getId());
        channelEntity.setDefaultChannel(isDefault);
        return channelEntity;
    }

    /**
     * When the list has items, defaultChannel must be non-null because its id is read for each
     * element, and a null element fails there too. Every channel whose id matches is flagged as
     * default, so repeated ids give several defaults.
     */
    public List<ChannelEntity> transform(List<ChannelDTO> channelDTOList, ChannelDTO defaultChannel) {
        List<ChannelEntity> entityList = new ArrayList<>();
        if(channelDTOList == null || channelDTOList.isEmpty()){
            return entityList;
        }

        for (ChannelDTO channelDTO : channelDTOList) {
            entityList.add(transform(channelDTO, channelDTO.getId() == defaultChannel.getId()));
        }
        return entityList;
    }


    public ChannelDTO transform2(ChannelEntity channelEntity) {
        if (channelEntity == null) {
            return null;
        }

        ChannelDTO channelDTO = new ChannelDTO();
        channelDTO.setId(channelEntity.getId());
        channelDTO.setName(channelEntity.getName());
        channelDTO.setKey(channelEntity.getKey());
        channelDTO.setDefault(channelEntity.isDefaultChannel());
        return channelDTO;
    }

    /**
     * Null entities become null entries, so the output size matches the input.
     */
    public List<ChannelDTO> transform2(List<ChannelEntity> channelEntityList) {
        List<ChannelDTO> modelDTOList = new ArrayList<>();
        if(channelEntityList == null || channelEntityList.isEmpty()){
            return modelDTOList;
        }

        for (ChannelEntity channelEntity : channelEntityList) {
            modelDTOList.add(transform2(channelEntity));
        }
        return modelDTOList;
    }
}
