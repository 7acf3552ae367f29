/*
 * Converts broadcast stations among three shapes: BroadcastStationDTO, the stored StationEntity
 * and UnitCorpRoomModel, and also builds autocomplete entries from DTOs or entities. Only the
 * station id and the district id are carried over. The id fills the station name in StationEntity,
 * both the code and the name in UnitCorpRoomModel, and the first two arguments of each
 * AutoCompleteModel. The district id becomes the parent. The numbered overloads (transform,
 * transform2, transform3, transform4) each pick one source and target pair, and each list overload
 * applies its single-item form to every element.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class StationModelMapper {
    /**
     * DTO to entity; null input throws. The station name is filled from the id, because no
     * separate name is read from the DTO.
     */
    public StationEntity transform(BroadcastStationDTO broadcastStationDTO) {
        if (broadcastStationDTO == null) throw new IllegalArgumentException("Cannot transform a null value");

        StationEntity stationEntity = new StationEntity();
        stationEntity.setDistrictId(broadcastStationDTO.getDistrictId());
        stationEntity.setStationId(broadcastStationDTO.getId());
        stationEntity.setStationName(broadcastStationDTO.getId());

        return stationEntity;
    }

    public List<StationEntity> transform(List<BroadcastStationDTO> broadcastStationDTOS) {
        List<StationEntity> stationEntities = new ArrayList<>();
        if (broadcastStationDTOS != null && !broadcastStationDTOS.isEmpty()) {
            for (BroadcastStationDTO broadcastStationDTO : broadcastStationDTOS) {
                stationEntities.add(transform(broadcastStationDTO));
            }
        }

        return stationEntities;
    }

    /**
     * Entity to DTO, returning null for null input, so a null element in the list form below
     * becomes a null entry in the result instead of an exception.
     */
    public BroadcastStationDTO transform2(StationEntity stationEntity) {
        if (stationEntity == null) return null;

        BroadcastStationDTO broadcastStationDTO = new BroadcastStationDTO();
        broadcastStationDTO.setDistrictId(stationEntity.getDistrictId());
        broadcastStationDTO.setId(stationEntity.getStationId());

        return broadcastStationDTO;
    }

    public List<BroadcastStationDTO> transform2(List<StationEntity> stationsEntity) {
        List<BroadcastStationDTO> broadcastStationDTOS = new ArrayList<>();
        if (stationsEntity != null && !stationsEntity.isEmpty()) {
            for (StationEntity stationEntity : stationsEntity) {
                broadcastStationDTOS.add(transform2(stationEntity));
            }
        }

        return broadcastStationDTOS;
    }

    /**
     * DTO to UnitCorpRoomModel: the station id becomes both code and name, and the district id
     * becomes the parent. Null input throws.
     */
    public UnitCorpRoomModel transform3(BroadcastStationDTO broadcastStationDTO) {
        if (broadcastStationDTO == null) throw new IllegalArgumentException("Cannot transform a null value");

        UnitCorpRoomModel stationEntity = new UnitCorpRoomModel();
        stationEntity.setCode(broadcastStationDTO.getId());
        stationEntity.setName(broadcastStationDTO.getId());
        stationEntity.setParent(broadcastStationDTO.getDistrictId());
        return stationEntity;
    }

    public List<UnitCorpRoomModel> transform3(List<BroadcastStationDTO> broadcastStationDTOS) {
        List<UnitCorpRoomModel> stationEntities = new ArrayList<>();
        if (broadcastStationDTOS != null && !broadcastStationDTOS.isEmpty()) {
            for (BroadcastStationDTO broadcastStationDTO : broadcastStationDTOS) {
                stationEntities.add(transform3(broadcastStationDTO));
            }
        }

        return stationEntities;
    }

    /**
     * Same mapping as transform3, but read from a stored StationEntity, so the station id gives
     * code and name.
     */
    public UnitCorpRoomModel transform4(StationEntity broadcastStationDTO) {
        if (broadcastStationDTO == null) throw new IllegalArgumentException("Cannot transform a null value");

        UnitCorpRoomModel stationEntity = new UnitCorpRoomModel();
        stationEntity.setCode(broadcastStationDTO.getStationId());
        stationEntity.setName(broadcastStationDTO.getStationId());
        stationEntity.setParent(broadcastStationDTO.getDistrictId());
        return stationEntity;
    }

    public List<UnitCorpRoomModel> transform4(List<StationEntity> broadcastStationDTOS) {
        List<UnitCorpRoomModel> stationEntities = new ArrayList<>();
        if (broadcastStationDTOS != null && !broadcastStationDTOS.isEmpty()) {
            for (StationEntity broadcastStationDTO : broadcastStationDTOS) {
                stationEntities.add(transform4(broadcastStationDTO));
            }
        }

        return stationEntities;
    }

    /**
     * The list must not be null, because the loop runs with no null guard. Each DTO's id is passed
     * as both of the first two arguments.
     */
    public List<AutoCompleteModel> transformStationDTO(List<BroadcastStationDTO> stationDTOList){
        List<AutoCompleteModel> list = new ArrayList<>();
        for(BroadcastStationDTO stationDTO: stationDTOList){
            list.add(new AutoCompleteModel(stationDTO.getId(),stationDTO.getId()));
        }
        return list;
    }

    public List<AutoCompleteModel> transformStationEntity(List<StationEntity> stationDTOList){
        List<AutoCompleteModel> list = new ArrayList<>();
        for(StationEntity stationEntity: stationDTOList){
            // Unlike the DTO variant above, passes a third argument, the accent-stripped id. The
            // list must not be null here either.
            list.add(new AutoCompleteModel(stationEntity.getStationId(),stationEntity.getStationId(), StringUtils.stripAccent(stationEntity.getStationId())));
        }
        return list;
    }
}
